<?xml version="1.0" encoding="UTF-8"?>
<!-- Best-practice violations grouped by file. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8"/>
	<xsl:template match="/novacop">
		<html><head><title>Report by file</title><link rel="stylesheet" href="css/report.css"/></head>
		<body><h1>Violations by file</h1>
			<xsl:for-each select="file">
				<h2><xsl:value-of select="@name"/></h2>
				<table><tr><th>Line</th><th>Priority</th><th>Rule</th><th>Rule set</th><th>Description</th></tr>
					<xsl:for-each select="violation">
						<tr><td><xsl:value-of select="@lineno"/></td><td><xsl:value-of select="@priority"/></td><td><xsl:value-of select="@rule"/></td><td><xsl:value-of select="@ruleset"/></td><td><xsl:value-of select="descr"/></td></tr>
					</xsl:for-each>
				</table>
			</xsl:for-each>
		</body></html>
	</xsl:template>
</xsl:stylesheet>
