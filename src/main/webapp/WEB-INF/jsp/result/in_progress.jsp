<%@ include file="/WEB-INF/jsp/head.jspf" %>
<meta http-equiv="refresh" content="3">
</head>
<body>
<p>Result ${result.id} (started ${result.date}) is in progress. This page reloads itself.</p>
</body>
</html>
