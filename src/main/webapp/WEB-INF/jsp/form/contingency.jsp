<%@ include file="/WEB-INF/jsp/head.jspf" %>
</head>
<body>
<p><a href="<c:url value='/index'/>">index</a></p>
<h1>Contingency table</h1>
<form:form enctype="multipart/form-data">
<div class="errors"><form:errors path="*"/></div>
<fieldset><legend>Result 1</legend>
  <c:forEach var="r" items="${finishedQtlResultHistory}" varStatus="s">
    <form:radiobutton path="flagOfInputData1" value="0"/>
    <form:radiobutton path="historyInputData1" value="${r.id}"/> ${r.id}: ${r['class'].simpleName}, ${r.date}<br>
  </c:forEach>
  <form:radiobutton path="flagOfInputData1" value="1"/> text<br>
  <form:textarea path="textInputData1" rows="8" cols="80"/><br>
  <form:radiobutton path="flagOfInputData1" value="2"/> file <input type="file" name="localInputData1">
</fieldset>
<fieldset><legend>Result 2</legend>
  <c:forEach var="r" items="${finishedQtlResultHistory}" varStatus="s">
    <form:radiobutton path="flagOfInputData2" value="0"/>
    <form:radiobutton path="historyInputData2" value="${r.id}"/> ${r.id}: ${r['class'].simpleName}, ${r.date}<br>
  </c:forEach>
  <form:radiobutton path="flagOfInputData2" value="1"/> text<br>
  <form:textarea path="textInputData2" rows="8" cols="80"/><br>
  <form:radiobutton path="flagOfInputData2" value="2"/> none
</fieldset>
<input type="submit" value="Make table">
</form:form>
</body>
</html>
