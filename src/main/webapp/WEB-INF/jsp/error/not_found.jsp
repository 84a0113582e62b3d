<%@ include file="/WEB-INF/jsp/head.jspf" %>
</head>
<body>
<p>The result is not found; it may have been deleted or released. <a href="<c:url value='/index'/>">index</a></p>
</body>
</html>
