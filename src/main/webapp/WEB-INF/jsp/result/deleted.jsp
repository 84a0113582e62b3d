<%@ include file="/WEB-INF/jsp/head.jspf" %>
</head>
<body>
<p>The result was deleted. <a href="<c:url value='/index'/>">index</a></p>
</body>
</html>
