<%@ include file="messages.jspf" %>
<h1>Administration Console</h1>
<ul>
  <li><a href="hierarchy?type=AdminConsoleHome&amp;id=home">Folders</a></li>
  <li><a href="getworkinghours.admin">Working hours</a></li>
  <li><a href="kougarmonitor.admin">Engine monitor</a></li>
  <li><a href="processmonitor.admin">Process engines</a></li>
  <li><a href="viewnavbuttons.admin">Navigation buttons</a></li>
  <logic:equal name="acEditAccess" scope="session" value="true"><li><a href="entersecurity.admin">Security</a></li></logic:equal>
</ul>
<a href="${pageContext.request.contextPath}${adminLastServletPath}?${adminLastQueryString}">Back</a>
