/*
 * Holds an HTML video command error: optional code and message, plus the mutable command and
 * params.
 */
package com.inmobi.media.ads.common.models

import androidx.annotation.Keep
import com.inmobi.media.bi0

@Keep
class HtmlVideoCommandError(
  val errorCode: Short? = null,
  val errorMsg: String? = null,
  var command: String? = null,
  var params: Any? = null
) : bi0()
