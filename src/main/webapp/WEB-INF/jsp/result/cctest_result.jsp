<%@ include file="/WEB-INF/jsp/head.jspf" %>
</head>
<body>
<p><a href="<c:url value='/index'/>">index</a> | <a href="<c:url value='/cctest'/>">back to the form</a>
| <a href="<c:url value='/delete?id=${result.id}'/>">delete</a></p>
<pre><c:out value="${result.result.data}"/></pre>
</body>
</html>
