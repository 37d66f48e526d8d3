package app.shop.callback;

import app.shop.model.Shop;

import java.util.ArrayList;

public interface ShopListener {

   /**
    * Delivers a list of shops tagged with an endPoint string.
    */
   void onShopsReceived(String endPoint, ArrayList<Shop> shops);
}
