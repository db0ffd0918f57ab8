/*
 * Exception naming a missing required field, thrown by requireField when a value is null.
 */
package com.norvino.skydoc.extensions.sqlite

class RequiredFieldException(fieldName: String) : Exception("Field $fieldName is required")
