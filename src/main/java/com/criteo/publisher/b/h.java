/*
 * Listener interface taking a list of model j items, an int, or a JSONObject.
 */
package com.criteo.publisher.b;

import java.util.List;

import org.json.JSONObject;

public abstract interface h
{
  public abstract void b(List<com.criteo.publisher.model.j> paramList);

  public abstract void a(int paramInt);

  public abstract void c(JSONObject paramJSONObject);
}
