<%@ include file="/WEB-INF/jsp/head.jspf" %>
</head>
<body>
<%@ include file="/WEB-INF/jsp/result/links.jspf" %>
<pre>${result.data}</pre>
</body>
</html>
