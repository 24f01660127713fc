<%@ include file="messages.jspf" %>
<h1>Engine monitor</h1>
<logic:iterate id="connection" name="serverSet">
<h2>${connection.name}</h2>
<p>Readers (${connection.numReaders}): <logic:iterate id="server" name="connection" property="readers">${server.appName}@${server.host}:${server.port} ${server.gateWayInfo.responseTime} ms; </logic:iterate></p>
<p>Writers (${connection.numWriters}): <logic:iterate id="server" name="connection" property="writers">${server.appName}@${server.host}:${server.port} ${server.gateWayInfo.responseTime} ms; </logic:iterate></p>
<p>Both (${connection.numBoth}): <logic:iterate id="server" name="connection" property="both">${server.appName}@${server.host}:${server.port} ${server.gateWayInfo.responseTime} ms; </logic:iterate></p>
<p>Inactive (${connection.numInactive}): <logic:iterate id="server" name="connection" property="inactive"><a href="?appName=${server.appName}&amp;host=${server.host}&amp;port=${server.port}">reactivate ${server.appName}@${server.host}:${server.port}</a>; </logic:iterate></p>
</logic:iterate>
<logic:equal name="isProcess" value="true"><a href="?reload=true">Reload</a></logic:equal>
