package com.norvino.skydoc.models.documents

const val UNDEFINED_VALUE_STR = "----"
