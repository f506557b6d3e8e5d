<?xml version="1.0" encoding="UTF-8"?>
<!-- The files the analysis could not parse. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8"/>
	<xsl:template match="/errors">
		<html><head><title>Errors</title><link rel="stylesheet" href="css/report.css"/></head>
		<body><h1>Files not analysed</h1>
			<table><tr><th>File</th><th>Error</th></tr>
				<xsl:for-each select="file/error">
					<tr><td><xsl:value-of select="../@name"/></td><td><xsl:value-of select="description"/></td></tr>
				</xsl:for-each>
			</table>
		</body></html>
	</xsl:template>
</xsl:stylesheet>
