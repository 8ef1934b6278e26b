/*
 * Reply with a code and a model that may be null; msg is typed Any, so callers must check its
 * runtime type.
 */
package com.ralsadex.pakistan.models.change_password

data class ChangePasswordResponse(val code:Int, val model: Model?, val msg:Any)
