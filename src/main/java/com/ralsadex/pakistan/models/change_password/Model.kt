package com.ralsadex.pakistan.models.change_password

/**
 * Nothing reads the model of a password change, so it keeps no fields: Gson drops the object's
 * keys.
 */
class Model
