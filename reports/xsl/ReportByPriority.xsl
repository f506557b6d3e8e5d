<?xml version="1.0" encoding="UTF-8"?>
<!-- Best-practice violations grouped by priority. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8"/>
	<xsl:key name="byPriority" match="violation" use="@priority"/>
	<xsl:template match="/novacop">
		<html><head><title>Report by priority</title><link rel="stylesheet" href="css/report.css"/></head>
		<body><h1>Violations by priority</h1>
			<xsl:for-each select="file/violation[generate-id() = generate-id(key('byPriority', @priority)[1])]">
				<xsl:sort select="@priority"/>
				<h2><xsl:value-of select="@priority"/></h2>
				<table><tr><th>File</th><th>Line</th><th>Rule</th><th>Description</th></tr>
					<xsl:for-each select="key('byPriority', @priority)">
						<tr><td><xsl:value-of select="../@name"/></td><td><xsl:value-of select="@lineno"/></td><td><xsl:value-of select="@rule"/></td><td><xsl:value-of select="descr"/></td></tr>
					</xsl:for-each>
				</table>
			</xsl:for-each>
		</body></html>
	</xsl:template>
</xsl:stylesheet>
