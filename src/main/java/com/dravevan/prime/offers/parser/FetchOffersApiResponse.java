/*
 * Turns the offers web service's JSON reply into Offer objects: parse reads the top-level object's
 * "payload" array, converts each element with Gson, calls prepare on it and appends it to the list
 * that getOffers returns.
 */
package com.dravevan.prime.offers.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.dravevan.prime.offers.models.Offer;
import com.dravevan.prime.webservice.WebServiceResponse;

import java.util.ArrayList;

public class FetchOffersApiResponse extends WebServiceResponse {

    private ArrayList<Offer> offers = new ArrayList<Offer>();

    @Override
    public void parse(String response) {

        final GsonBuilder builder = new GsonBuilder();
        // Only fields marked with Gson's Expose annotation are read into each Offer; the others
        // keep their defaults.
        builder.excludeFieldsWithoutExposeAnnotation();
        final Gson gson = builder.create();

        JsonArray elements = gson
                .fromJson(response, JsonElement.class)
                .getAsJsonObject()
                .get("payload")
                .getAsJsonArray();

        for (int i = 0; i < elements.size(); ++i) {
            Offer offer = gson.fromJson(elements.get(i), Offer.class);
            offer.prepare();
            // Each parse call appends; nothing here clears the list first.
            offers.add(offer);
        }
    }

    public ArrayList<Offer> getOffers(){
        return offers;
    }
}
