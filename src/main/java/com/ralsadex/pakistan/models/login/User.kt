/*
 * Holds a customer's id, session, phone, avatar and addresses. Addresses, email and names are var,
 * so they can be reassigned in place, while the other fields stay fixed.
 */
package com.ralsadex.pakistan.models.login

data class User(
    var addresses: List<Addresse>,
    val avatar: Any,
    val customer_id: Int,
    var email: String,
    var firstname: String,
    var lastname: String,
    val session: String,
    val tel: String
)
