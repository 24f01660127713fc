<%@ include file="messages.jspf" %>
<h1>Navigation buttons</h1>
<pre id="buttons"><bean:write name="buttons"/></pre>
<pre id="atc"><bean:write name="atc"/></pre>
