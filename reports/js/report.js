// Marks the link of the page being shown in the report index.
document.querySelectorAll('a').forEach(function (a) {
	if (a.href === location.href) { a.style.fontWeight = 'bold'; }
});
