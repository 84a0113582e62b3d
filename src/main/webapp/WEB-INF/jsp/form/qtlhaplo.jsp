<%@ include file="/WEB-INF/jsp/head.jspf" %>
</head>
<body>
<p><a href="<c:url value='/index'/>">index</a></p>
<form:form enctype="multipart/form-data">
<div class="errors"><form:errors path="*"/></div>
<fieldset><legend>Genotype data</legend>
  <c:forEach var="input" items="${sessionScope.inputHistory}" varStatus="s">
    <form:radiobutton path="flagOfInputData" value="0"/>
    <input type="radio" name="historyInputData" value="${s.index}" ${s.last ? 'checked' : ''}>
    history ${s.index}: ${input.type}, ${input.date}
    (<a href="<c:url value='/confirm?type=qtlinput&index=${s.index}'/>">view</a>)<br>
  </c:forEach>
  <form:radiobutton path="flagOfInputData" value="1"/> text<br>
  <form:textarea path="textInputData" rows="10" cols="80"/><br>
  <form:radiobutton path="flagOfInputData" value="2"/> file <input type="file" name="localInputData"><br>
  format <form:select path="fileFormat" items="${fileFormats}"/>
</fieldset>
<c:if test="${not empty phenotypeFormats}">
<fieldset><legend>Phenotype data</legend>
  <c:forEach var="p" items="${sessionScope.phenotypeHistory}" varStatus="s">
    <form:radiobutton path="flagOfPhenotypeData" value="0"/>
    <input type="radio" name="historyPhenotypeData" value="${s.index}" ${s.last ? 'checked' : ''}>
    history ${s.index}: ${p.type}, ${p.date}<br>
  </c:forEach>
  <form:radiobutton path="flagOfPhenotypeData" value="1"/> text<br>
  <form:textarea path="textPhenotypeData" rows="6" cols="40"/><br>
  <form:radiobutton path="flagOfPhenotypeData" value="2"/> file <input type="file" name="localPhenotypeData"><br>
  format <form:select path="phenotypeFormat" items="${phenotypeFormats}"/>
</fieldset>
</c:if>
<fieldset><legend>Options</legend>
  target haplotype <form:input path="targetHaplotype"/>
  <form:checkbox path="unusedPhenotypeData"/> phenotype not used<br>
  mode of inheritance: <form:checkbox path="useModeOfInheritanceDominant"/> dominant
  <form:checkbox path="useModeOfInheritanceGenotype"/> genotype
  <form:checkbox path="useModeOfInheritanceRecessive"/> recessive<br>
  <form:checkbox path="haplotype"/> haplotype
  <form:checkbox path="diplotypeOutput"/> diplotype output
  <form:checkbox path="pairwiseLd"/> pairwise LD<br>
  <form:checkbox path="htSnp"/> HT-SNP, frequency threshold <form:input path="frequencyThreshold"/><br>
  <c:if test="${command['class'].simpleName == 'HtSnpCommand'}">
    <form:checkbox path="forHtSnp"/> loci for HT-SNP <form:input path="selectLociForHtSnp"/><br>
  </c:if>
  select loci <form:input path="selectLoci"/> reject missing <form:input path="rejectMissing"/>
  SNP rejection <form:input path="snpRejection"/><br>
  initialize <form:select path="initialize"><form:option value=""/><form:options items="${initilizeList}"/></form:select>
  EM iteration criteria <form:input path="emInteractionCriteria"/><br>
  initial penetrance Qp <form:input path="initialPentranceQp"/> Qm <form:input path="initialPentranceQm"/>
</fieldset>
<c:if test="${not empty indexList}">
<fieldset><legend>LD graph</legend>
  index <form:select path="index" items="${indexList}"/>
  distances between loci <form:input path="distance"/>
</fieldset>
</c:if>
<input type="submit" value="Run">
</form:form>
</body>
</html>
