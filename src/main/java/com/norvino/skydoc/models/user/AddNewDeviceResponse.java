/*
 * Holds the login that Gson reads from the "login" key of a response.
 */
package com.norvino.skydoc.models.user;

import com.google.gson.annotations.SerializedName;

public class AddNewDeviceResponse {

  @SerializedName("login")
  public String alreadyAttachedTo;

}
