/*
 * Loads a JSON model file named after a MixerModel id and builds a MenuItem tree from it.
 * buildTree recurses over the JSON. An object with "*" becomes a group of copies of a template,
 * one for each entry in "keys". An object with "c" becomes a group of its built children, and any
 * other object becomes a leaf. Each node reads its own fields through MenuItem.readJson.
 */
package lorviDex.itemtree;

import lorviDex.host.Bootstrap;
import lorviDex.config.ConfigArray;
import lorviDex.config.ConfigFileWriter;
import lorviDex.config.JsonObject;
import lorviDex.mixers.MixerModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public final class ModelLoader {

   public final MenuItem load(MixerModel model) throws IOException {
      // For example, an id of 7 gives the resource path "model/7.json".
      String fileName = "model/" + model.getId() + ".json";
      InputStream in = Bootstrap.ResourceLoader.open(fileName);
      ConfigFileWriter config = new ConfigFileWriter();

      JsonObject source;
      // try-with-resources closes the reader, and with it the stream, even when reading throws.
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
         source = config.read(reader);
      }
      return buildTree(source);
   }

   private MenuItem buildTree(JsonObject reference) {
      JsonObject copyFrom = reference.getObject("*");
      if (copyFrom != null) {
         // "*" holds a template that is repeated for every entry of "keys"
         ItemGroup group = new ItemGroup();
         group.readJson(reference);
         MenuItem template = buildTree(copyFrom);
         final ConfigArray keys = reference.getArray("keys");
         boolean first = true;
         // Raw cast: keys.values is assumed to hold only JsonObject entries.
         for (JsonObject key : (List<JsonObject>) (List) keys.values) {
            // pick key and name if present
            ItemGroup child = new ItemGroup();
            if (first) {
               // the template children are shared; their parent becomes the first copy
               for (MenuItem tmpl : template.children()) {
                  // Since the children are shared, getOrder and getCategory on any of them bubble
                  // up through the first copy only.
                  tmpl.parent = child;
               }
               first = false;
            }
            // When "k" or "n" is missing, the copy keeps its defaults: a null key and an empty
            // label.
            child.key = key.getString("k", child.key);
            child.label = key.getString("n", child.label);
            // Every copy gets the same list object, so a change to one copy's children shows in
            // all of them.
            child.children = template.children();
            group.addChild(child);
         }
         return group;
      } else {
         JsonObject[] children = reference.getObjects("c");
         if (children == null) {
            // leaf
            MenuItem leaf = new MenuItem();
            leaf.readJson(reference);
            return leaf;
         } else {
            // group
            ItemGroup group = new ItemGroup();
            group.readJson(reference);
            for (JsonObject child : children) {
               group.addChild(buildTree(child));
            }
            return group;
         }
      }
   }

}
