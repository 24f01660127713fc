<%@ include file="messages.jspf" %>
<h1>Error</h1>
