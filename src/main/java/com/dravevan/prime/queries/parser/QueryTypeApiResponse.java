/*
 * Turns a JSON response body into a list of QueryType objects: parse reads the "payload" array and
 * maps each element's display_text, key and placeholder to a new QueryType's name, id and hint, in
 * array order, and callers read the result through getQueryTypes.
 */
package com.dravevan.prime.queries.parser;

import com.dravevan.prime.queries.QueryType;
import com.dravevan.prime.webservice.WebServiceResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryTypeApiResponse extends WebServiceResponse{

  private List<QueryType> queryTypes ;

  @Override public void parse(String jsonString) throws JSONException {
    JSONObject object = new JSONObject(jsonString);
    // Each parse starts a new list, so a second call replaces the earlier results instead of
    // adding to them; before any parse the getter returns null.
    setQueryTypes(new ArrayList<QueryType>());
    // getJSONArray throws JSONException when "payload" is missing or is not an array, so no
    // partial list is kept beyond the empty one set above.
    JSONArray queryIdenifiersJson = object.getJSONArray("payload");
    for(int i=0;i<queryIdenifiersJson.length();i++){
      JSONObject queryIdentifierJson = queryIdenifiersJson.getJSONObject(i);
      QueryType queryType = new QueryType();
      // A missing field leaves its value null instead of failing, because getString throws on an
      // absent key and the has checks avoid that call.
      String displayText = null;
      if(queryIdentifierJson.has("display_text")){
        displayText = queryIdentifierJson.getString("display_text");
      }
      String key = null;
      if(queryIdentifierJson.has("key")){
        key = queryIdentifierJson.getString("key");
      }
      String placeHolder = null;
      if(queryIdentifierJson.has("placeholder")){
        placeHolder = queryIdentifierJson.getString("placeholder");
      }
      queryType.setName(displayText);
      queryType.setId(key);
      queryType.setHint(placeHolder);
      getQueryTypes().add(queryType);
    }
  }

  public List<QueryType> getQueryTypes() {
    return queryTypes;
  }

  public void setQueryTypes(List<QueryType> queryTypes) {
    this.queryTypes = queryTypes;
  }
}
