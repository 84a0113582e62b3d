<%@ include file="/WEB-INF/jsp/head.jspf" %>
</head>
<body>
<h1>SNP analysis</h1>
<ul>
  <li><a href="<c:url value='/pentrance'/>">Penetrance estimation</a> (<a href="<c:url value='/simple_pentrance'/>">with sample data</a>)</li>
  <li><a href="<c:url value='/qtl'/>">QTL estimation</a> (<a href="<c:url value='/simple_qtl'/>">with sample data</a>)</li>
  <li><a href="<c:url value='/diplotype'/>">Diplotype estimation</a></li>
  <li><a href="<c:url value='/htsnp'/>">HT-SNP</a></li>
  <li><a href="<c:url value='/viewld'/>">View linkage disequilibrium</a></li>
  <li><a href="<c:url value='/contingency'/>">Contingency table</a></li>
  <li><a href="<c:url value='/cctest'/>">Case-control test</a></li>
</ul>
</body>
</html>
