/*
 * Declares a listener with one method taking a Request and one taking a Response.
 */
package app.resources;

import request.Request;
import response.Response;

public interface Callback {
  void onRequest(Request request);

  void onResponse(Response response);
}
