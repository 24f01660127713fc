<%@ page import="com.torneno.admin.security.AdminConsoleData, com.torneno.services.WebServiceContextFactory" %>
<%@ include file="messages.jspf" %>
<% request.setAttribute("entries", new AdminConsoleData().getList(WebServiceContextFactory.getServiceContext(request), null)); %>
<h1>Security: Administration Console</h1>
<form method="post" action="updateadminconsolesecurity.admin">
<input type="hidden" name="step" value="save"/>
<table>
<tr><th>User</th><th>Viewer</th><th>Editor</th><th>Role</th></tr>
<logic:iterate id="entry" name="entries">
<tr><td><bean:write name="entry" property="displayName"/></td><td>${entry.viewer}</td><td>${entry.editor}</td>
<td><input type="hidden" name="users" value="<bean:write name="entry" property="key"/>"/><select name="roles"><option value="">none</option>
<option ${entry.viewer ? 'selected' : ''}>viewer</option><option ${entry.editor ? 'selected' : ''}>editor</option></select></td></tr>
</logic:iterate>
<tr><td colspan="3"><input name="users" placeholder="user name"/></td>
<td><select name="roles"><option value="">none</option><option>viewer</option><option>editor</option></select></td></tr>
</table>
<input type="submit" value="Save"/>
</form>
<a href="securitygrid">Grid data</a>
