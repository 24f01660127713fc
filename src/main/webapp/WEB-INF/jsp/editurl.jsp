<%@ include file="messages.jspf" %>
<h1>Edit URL: <bean:write name="portalpage" property="name"/></h1>
<p>Current URL: <bean:write name="portalpage" property="url"/></p>
<form method="post" action="editurl.admin">
  <input type="hidden" name="id" value="<bean:write name="portalpage" property="id"/>"/>
  <input type="hidden" name="step" value="save"/>
  <input name="url" value="<bean:write name="portalpage" property="url"/>"/>
  <input type="submit" value="Save"/>
</form>
