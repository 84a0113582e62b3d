<%@ include file="/WEB-INF/jsp/head.jspf" %>
</head>
<body>
<p>An error occurred: <c:out value="${exception.message}"/> <a href="<c:url value='/index'/>">index</a></p>
</body>
</html>
