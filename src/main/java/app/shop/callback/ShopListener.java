package app.shop.callback;

import app.shop.model.Shop;

import java.util.ArrayList;

public interface ShopListener {

   /**
    * Delivers a list of shops with a result message: "Successful" or an error text.
    */
   void onShopsReceived(String message, ArrayList<Shop> shops);
}
