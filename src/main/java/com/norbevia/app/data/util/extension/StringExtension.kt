package com.norbevia.app.data.util.extension

/**
 * The text as HTML: line breaks become <br>, the rest (mention markup included) passes as it is.
 */
fun String.toHTML(): String = replace("\r\n", "\n").replace("\n", "<br>")
