package com.norvino.skydoc.database.user.entity

import com.norvino.skydoc.models.user.Company

/**
 * The company is stored flattened in the user row's company_* columns.
 */
class UserEntity(val userId: Int,
				 val username: String,
				 val email: String,
				 val firstName: String?,
				 val lastName: String?,
				 val company: Company?,
				 val maxDevices: Int
)
