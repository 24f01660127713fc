<%@ include file="messages.jspf" %>
<h1>Portal</h1>
<logic:present name="portalpage">
<p>Page <bean:write name="portalpage" property="name"/>: <bean:write name="portalpage" property="url"/></p>
</logic:present>
