<%@ include file="messages.jspf" %>
<h1>Working hours</h1>
<p>Time zone: ${timeZone}</p>
<table>
<logic:iterate id="calendar" name="workingCalendars"><tr><td>${calendar.name}</td><td>${calendar.description}</td></tr></logic:iterate>
</table>
<select name="start"><logic:iterate id="option" name="timeOptions"><option>${option}</option></logic:iterate></select>
