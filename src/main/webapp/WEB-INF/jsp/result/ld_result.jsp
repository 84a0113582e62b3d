<%@ include file="/WEB-INF/jsp/head.jspf" %>
</head>
<body>
<%@ include file="/WEB-INF/jsp/result/links.jspf" %>
<p><img src="<c:url value='/ldgraph?id=${result.id}'/>" alt="LD graph"></p>
<pre>${result.data}</pre>
</body>
</html>
