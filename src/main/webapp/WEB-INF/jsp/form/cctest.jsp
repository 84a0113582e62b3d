<%@ include file="/WEB-INF/jsp/head.jspf" %>
</head>
<body>
<p><a href="<c:url value='/index'/>">index</a></p>
<h1>Case-control test</h1>
<form:form enctype="multipart/form-data">
<div class="errors"><form:errors path="*"/></div>
<fieldset><legend>Table</legend>
  <c:forEach var="input" items="${sessionScope.cctestInputHistory}" varStatus="s">
    <form:radiobutton path="flagOfInputData" value="0"/>
    <form:radiobutton path="historyInputData" value="${s.index}"/> history ${s.index}, ${input.date}
    (<a href="<c:url value='/confirm?type=ccinput&index=${s.index}'/>">view</a>)<br>
  </c:forEach>
  <form:radiobutton path="flagOfInputData" value="1"/> text<br>
  <form:textarea path="textInputData" rows="6" cols="80"/><br>
  <form:radiobutton path="flagOfInputData" value="2"/> file <input type="file" name="localInputData">
</fieldset>
<fieldset><legend>Methods</legend>
  2x2: <form:checkbox path="s2x2Fisher"/> Fisher <form:checkbox path="s2x2Pearson"/> Pearson
  <form:checkbox path="s2x2Gtest"/> G-test<br>
  exact: <form:checkbox path="exactFisher"/> Fisher <form:checkbox path="exactPearson"/> Pearson
  <form:checkbox path="exactGtest"/> G-test<br>
  Monte Carlo: <form:checkbox path="monteCarloFisher"/> Fisher <form:checkbox path="monteCarloPearson"/> Pearson
  <form:checkbox path="monteCarloGtest"/> G-test<br>
  <form:checkbox path="deltaTAC"/> delta TAC <form:checkbox path="parametericLD"/> parametric LD
</fieldset>
<fieldset><legend>Sampling</legend>
  algorithm <form:select path="samplingAlgorithm" items="${samplingAlgorithmList}"/>
  runs <form:input path="runNumber" size="6"/> burn-in <form:input path="burnInNumber" size="6"/>
  samples <form:input path="samplingNumber" size="6"/> batches <form:input path="batchNumber" size="6"/><br>
  accuracy convergence <form:select path="autoAccuracyConvergence" items="${autoAccuracyConvergenceList}"/>
  absolute <form:input path="accuracyAbsoluteCondition" size="6"/> rate <form:input path="accuracyRateCondition" size="6"/>
</fieldset>
<input type="submit" value="Run">
</form:form>
</body>
</html>
