package com.inmobi.media

/**
 * The base class that HtmlVideoCommandError extends, in its plainest form.
 */
open class bi0
