/*
 * Converts between a JSON object and PublicationsQuery.ChapterMetadata. fromJson asks selectName
 * for the position of each next key in FIELD_NAMES and reads that key's value into a matching
 * local. Once the position falls outside 0 to 12, it passes all thirteen locals to the
 * ChapterMetadata constructor. toJson writes the thirteen keys in FIELD_NAMES order, emitting JSON
 * null itself for each absent nested object or list and otherwise delegating to a freshly built
 * adapter chain. The only shared state is the static INSTANCE and FIELD_NAMES, and every adapter
 * chain is a local that lives for one key.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.PublicationsQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps PublicationsQuery.ChapterMetadata, which has thirteen fields: two plain strings, one string
 * read through Adapters.NullableStringAdapter, three single nested objects read through new ObjectAdapter<>(..., false), and seven lists.
 */
public final class ResearchReportAdapter implements Adapter {
   public static final ResearchReportAdapter INSTANCE = new ResearchReportAdapter();
   /**
    * Each name's position is the case label that handles it in fromJson, so inserting or
    * reordering names requires moving the cases too. Example: published sits at position 10, so
    * its value is read in case 10.
    */
   public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "type", "title", "summary", "analysts", "countries", "sectors", "assetClasses", "companies", "securities", "published", "forecastToday", "stockMarketIndicators"});

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      // Every field starts as null and keeps that value if its key never arrives. A key that
      // arrives twice is read twice and the second value replaces the first.
      String id = null;
      String type = null;
      PublicationsQuery.Title1 title = null;
      PublicationsQuery.Summary1 summary = null;
      List analysts = null;
      List countries = null;
      List sectors = null;
      List assetClasses = null;
      List companies = null;
      List securities = null;
      String published = null;
      PublicationsQuery.ForecastToday forecastToday = null;
      List stockMarketIndicators = null;

      // Each pass handles exactly one key. The loop has no condition and ends only through the
      // return in the default branch.
      while(true) {
         // token and adapter are declared outside the switch so that each case can reassign them;
         // no case reads them before assigning them itself.
         JsonReader.Token token;
         Adapter adapter;
         // Example: for {"id":"1","title":null}, case 0 stores "1", case 2 stores null, and the
         // next selector result reaches default with every other field still null.
         switch(reader.selectName(FIELD_NAMES)) {
         // id and type are read with reader.nextString() directly, not through the peek-for-null
         // pattern used by the object and list fields.
         case 0:
            Adapter stringAdapter = Adapters.StringAdapter;
            id = reader.nextString();
            break;
         case 1:
            stringAdapter = Adapters.StringAdapter;
            type = reader.nextString();
            break;
         // Single-object fields share one pattern. Peek for a NULL token; if found, consume it
         // with reader.nextNull() and store null. Otherwise delegate to the adapter and cast the result
         // to the field type.
         case 2:
            // A new ObjectAdapter is built around ContentFormatContentAdapter.INSTANCE each time a
            // title key is read; nothing is cached between keys.
            adapter = new ObjectAdapter<>(ContentFormatContentAdapter.INSTANCE, false);
            token = JsonReader.Token.NULL;
            // The guard throws when the adapter is itself an NullableAdapter instance. If new ObjectAdapter<>(..., false) ever
            // returned one, every title key would raise IllegalStateException.
            if (adapter instanceof NullableAdapter) {
               throw new IllegalStateException("The adapter is already nullable".toString());
            }

            // tmpObj is declared inside case 2 but reused by every later case, because all cases
            // of a switch share one block scope. Each case assigns it before reading it, and
            // removing this case would leave the later cases without the declaration.
            Object tmpObj;
            // Example: "title": null makes peek return NULL, so nextNull consumes that token and
            // title stays null without the nested adapter being called. An object value goes to
            // the ObjectAdapter instead.
            if (reader.peek() == token) {
               reader.nextNull();
               tmpObj = null;
            } else {
               // Only non-null values reach the nested adapter, so ContentFormatContentAdapter is
               // never handed a NULL token for this key.
               tmpObj = adapter.fromJson(reader, customScalarAdapters);
            }

            // The cast is checked only at run time. A result of any other type from the nested
            // adapter would raise ClassCastException here.
            title = (PublicationsQuery.Title1)tmpObj;
            break;
         case 3:
            // summary follows the title pattern with ContentBlockAdapter2 and a cast to Summary1.
            // The throw branch and the else branch both leave the case, so there is no
            // fall-through into case 4.
            adapter = new ObjectAdapter<>(ContentBlockAdapter2.INSTANCE, false);
            token = JsonReader.Token.NULL;
            if (adapter instanceof NullableAdapter) {
               throw new IllegalStateException("The adapter is already nullable".toString());
            } else {
               if (reader.peek() == token) {
                  reader.nextNull();
                  tmpObj = null;
               } else {
                  tmpObj = adapter.fromJson(reader, customScalarAdapters);
               }

               summary = (PublicationsQuery.Summary1)tmpObj;
               break;
            }
         // List fields wrap the element adapter in NullableAdapter and then in ListAdapter. The outermost adapter is
         // therefore ListAdapter, so the NullableAdapter guard below does not fire. Swapping the two wraps would make
         // every analysts key throw.
         case 4:
            adapter = new ObjectAdapter<>(PrimaryNameAdapter.INSTANCE, false);
            // NullableAdapter lets a null element appear inside the list, while the outer peek
            // handles a list that is itself null. Example: "analysts": null gives a null list, but
            // "analysts": [null] gives a one-element list holding null.
            adapter = new NullableAdapter(adapter);
            // ListAdapter is the outer wrap, so it handles the array brackets and calls the
            // NullableAdapter once per element.
            adapter = new ListAdapter(adapter);
            token = JsonReader.Token.NULL;
            if (adapter instanceof NullableAdapter) {
               throw new IllegalStateException("The adapter is already nullable".toString());
            } else {
               if (reader.peek() == token) {
                  reader.nextNull();
                  tmpObj = null;
               } else {
                  tmpObj = adapter.fromJson(reader, customScalarAdapters);
               }

               // The raw List cast carries no element type, so nothing here checks what the
               // elements are.
               analysts = (List)tmpObj;
               break;
            }
         case 5:
            // countries, sectors, assetClasses, companies and securities repeat the analysts
            // chain. They differ only in the element adapter and in the local that receives the
            // list.
            adapter = new ObjectAdapter<>(CountryIsoAdapter.INSTANCE, false);
            adapter = new NullableAdapter(adapter);
            adapter = new ListAdapter(adapter);
            token = JsonReader.Token.NULL;
            if (adapter instanceof NullableAdapter) {
               throw new IllegalStateException("The adapter is already nullable".toString());
            } else {
               if (reader.peek() == token) {
                  reader.nextNull();
                  tmpObj = null;
               } else {
                  tmpObj = adapter.fromJson(reader, customScalarAdapters);
               }

               countries = (List)tmpObj;
               break;
            }
         case 6:
            adapter = new ObjectAdapter<>(ItemIdNameAdapter.INSTANCE, false);
            adapter = new NullableAdapter(adapter);
            adapter = new ListAdapter(adapter);
            token = JsonReader.Token.NULL;
            if (adapter instanceof NullableAdapter) {
               throw new IllegalStateException("The adapter is already nullable".toString());
            } else {
               if (reader.peek() == token) {
                  reader.nextNull();
                  tmpObj = null;
               } else {
                  tmpObj = adapter.fromJson(reader, customScalarAdapters);
               }

               sectors = (List)tmpObj;
               break;
            }
         case 7:
            adapter = new ObjectAdapter<>(ItemIdNameJsonAdapter.INSTANCE, false);
            adapter = new NullableAdapter(adapter);
            adapter = new ListAdapter(adapter);
            token = JsonReader.Token.NULL;
            if (adapter instanceof NullableAdapter) {
               throw new IllegalStateException("The adapter is already nullable".toString());
            } else {
               if (reader.peek() == token) {
                  reader.nextNull();
                  tmpObj = null;
               } else {
                  tmpObj = adapter.fromJson(reader, customScalarAdapters);
               }

               assetClasses = (List)tmpObj;
               break;
            }
         case 8:
            adapter = new ObjectAdapter<>(IdNameRecordAdapter.INSTANCE, false);
            adapter = new NullableAdapter(adapter);
            adapter = new ListAdapter(adapter);
            token = JsonReader.Token.NULL;
            if (adapter instanceof NullableAdapter) {
               throw new IllegalStateException("The adapter is already nullable".toString());
            } else {
               if (reader.peek() == token) {
                  reader.nextNull();
                  tmpObj = null;
               } else {
                  tmpObj = adapter.fromJson(reader, customScalarAdapters);
               }

               companies = (List)tmpObj;
               break;
            }
         case 9:
            adapter = new ObjectAdapter<>(IsinBloombergCodeJsonAdapter.INSTANCE, false);
            adapter = new NullableAdapter(adapter);
            adapter = new ListAdapter(adapter);
            token = JsonReader.Token.NULL;
            if (adapter instanceof NullableAdapter) {
               throw new IllegalStateException("The adapter is already nullable".toString());
            } else {
               if (reader.peek() == token) {
                  reader.nextNull();
                  tmpObj = null;
               } else {
                  tmpObj = adapter.fromJson(reader, customScalarAdapters);
               }

               securities = (List)tmpObj;
               break;
            }
         // There is no NULL peek here. The token goes straight to Adapters.NullableStringAdapter, the same NullableAdapter<String>
         // instance that ReportContentAdapter uses for its strings.
         case 10:
            published = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 11:
            // forecastToday is the third single-object field. Like title and summary, it is not
            // wrapped in NullableAdapter or ListAdapter, so its guard sees the bare ObjectAdapter.
            adapter = new ObjectAdapter<>(ValueDirectionAdapter2.INSTANCE, false);
            token = JsonReader.Token.NULL;
            if (adapter instanceof NullableAdapter) {
               throw new IllegalStateException("The adapter is already nullable".toString());
            } else {
               if (reader.peek() == token) {
                  reader.nextNull();
                  tmpObj = null;
               } else {
                  tmpObj = adapter.fromJson(reader, customScalarAdapters);
               }

               forecastToday = (PublicationsQuery.ForecastToday)tmpObj;
               break;
            }
         case 12:
            // stockMarketIndicators, the last key in FIELD_NAMES, is a list handled like analysts,
            // with SecurityQuoteAdapter as the element adapter.
            adapter = new ObjectAdapter<>(SecurityQuoteAdapter.INSTANCE, false);
            adapter = new NullableAdapter(adapter);
            adapter = new ListAdapter(adapter);
            token = JsonReader.Token.NULL;
            if (adapter instanceof NullableAdapter) {
               throw new IllegalStateException("The adapter is already nullable".toString());
            } else {
               if (reader.peek() == token) {
                  reader.nextNull();
                  tmpObj = null;
               } else {
                  tmpObj = adapter.fromJson(reader, customScalarAdapters);
               }

               stockMarketIndicators = (List)tmpObj;
               break;
            }
         default:
            // Reached for any selector result outside 0 to 12. The object is built from whatever
            // was collected, with id and type still null if their keys were missing.
            return new PublicationsQuery.ChapterMetadata(id, type, title, summary, analysts, countries, sectors, assetClasses, companies, securities, published, forecastToday, stockMarketIndicators);
         }
      }
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
      // The cast expects a ChapterMetadata; any other object raises ClassCastException before
      // anything is written.
      PublicationsQuery.ChapterMetadata value = (PublicationsQuery.ChapterMetadata)obj;
      writer.name("id");
      // id and type go through Adapters.StringAdapter with no null branch, unlike the nested
      // objects and lists that follow.
      Adapter stringAdapter = Adapters.StringAdapter;
      stringAdapter.toJson(writer, customScalarAdapters, value.id);
      writer.name("type");
      stringAdapter.toJson(writer, customScalarAdapters, value.type);
      writer.name("title");
      // Each nested field rebuilds the same adapter chain that fromJson uses for its key, so the
      // written JSON has the shape the reader expects. The guard and the null check come in the
      // same order as on the read side.
      Adapter adapter = new ObjectAdapter<>(ContentFormatContentAdapter.INSTANCE, false);
      if (adapter instanceof NullableAdapter) {
         throw new IllegalStateException("The adapter is already nullable".toString());
      } else {
         PublicationsQuery.Title1 tmpObj = value.title;
         // A null title is written as JSON null directly, so the nested adapter is only called
         // with a non-null Title1.
         if (tmpObj == null) {
            writer.nullValue();
         } else {
            adapter.toJson(writer, customScalarAdapters, tmpObj);
         }

         writer.name("summary");
         // Every remaining field sits one else-block deeper than the last, so its name is written
         // only after the previous value. The keys therefore come out in FIELD_NAMES order.
         adapter = new ObjectAdapter<>(ContentBlockAdapter2.INSTANCE, false);
         if (adapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
         } else {
            PublicationsQuery.Summary1 adapter3 = value.summary;
            if (adapter3 == null) {
               writer.nullValue();
            } else {
               adapter.toJson(writer, customScalarAdapters, adapter3);
            }

            writer.name("analysts");
            adapter = new ObjectAdapter<>(PrimaryNameAdapter.INSTANCE, false);
            // Uses the same NullableAdapter-then-ListAdapter order as fromJson, so the guard only ever sees the outer
            // ListAdapter.
            adapter = new NullableAdapter(adapter);
            adapter = new ListAdapter(adapter);
            if (adapter instanceof NullableAdapter) {
               throw new IllegalStateException("The adapter is already nullable".toString());
            } else {
               List adapter4 = value.analysts;
               // A null list becomes JSON null. A list that contains null elements is passed on
               // whole and left to the NullableAdapter inside the chain.
               if (adapter4 == null) {
                  writer.nullValue();
               } else {
                  adapter.toJson(writer, customScalarAdapters, adapter4);
               }

               writer.name("countries");
               adapter = new ObjectAdapter<>(CountryIsoAdapter.INSTANCE, false);
               adapter = new NullableAdapter(adapter);
               adapter = new ListAdapter(adapter);
               if (adapter instanceof NullableAdapter) {
                  throw new IllegalStateException("The adapter is already nullable".toString());
               } else {
                  List adapter5 = value.countries;
                  if (adapter5 == null) {
                     writer.nullValue();
                  } else {
                     adapter.toJson(writer, customScalarAdapters, adapter5);
                  }

                  writer.name("sectors");
                  adapter = new ObjectAdapter<>(ItemIdNameAdapter.INSTANCE, false);
                  adapter = new NullableAdapter(adapter);
                  adapter = new ListAdapter(adapter);
                  if (adapter instanceof NullableAdapter) {
                     throw new IllegalStateException("The adapter is already nullable".toString());
                  } else {
                     List sectors = value.sectors;
                     if (sectors == null) {
                        writer.nullValue();
                     } else {
                        adapter.toJson(writer, customScalarAdapters, sectors);
                     }

                     writer.name("assetClasses");
                     adapter = new ObjectAdapter<>(ItemIdNameJsonAdapter.INSTANCE, false);
                     adapter = new NullableAdapter(adapter);
                     adapter = new ListAdapter(adapter);
                     if (adapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                     } else {
                        List adapter6 = value.assetClasses;
                        if (adapter6 == null) {
                           writer.nullValue();
                        } else {
                           adapter.toJson(writer, customScalarAdapters, adapter6);
                        }

                        writer.name("companies");
                        adapter = new ObjectAdapter<>(IdNameRecordAdapter.INSTANCE, false);
                        adapter = new NullableAdapter(adapter);
                        adapter = new ListAdapter(adapter);
                        if (adapter instanceof NullableAdapter) {
                           throw new IllegalStateException("The adapter is already nullable".toString());
                        } else {
                           List adapter7 = value.companies;
                           if (adapter7 == null) {
                              writer.nullValue();
                           } else {
                              adapter.toJson(writer, customScalarAdapters, adapter7);
                           }

                           writer.name("securities");
                           // securities writes through IsinBloombergCodeJsonAdapter, the same
                           // element adapter that case 9 reads with.
                           adapter = new ObjectAdapter<>(IsinBloombergCodeJsonAdapter.INSTANCE, false);
                           adapter = new NullableAdapter(adapter);
                           adapter = new ListAdapter(adapter);
                           if (adapter instanceof NullableAdapter) {
                              throw new IllegalStateException("The adapter is already nullable".toString());
                           } else {
                              List adapter8 = value.securities;
                              if (adapter8 == null) {
                                 writer.nullValue();
                              } else {
                                 adapter.toJson(writer, customScalarAdapters, adapter8);
                              }

                              // published has no null branch. value.published is handed to Adapters.NullableStringAdapter
                              // whether it is null or not.
                              writer.name("published");
                              Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.published);
                              writer.name("forecastToday");
                              // forecastToday uses the bare ObjectAdapter around
                              // ValueDirectionAdapter2, matching case 11 of fromJson.
                              adapter = new ObjectAdapter<>(ValueDirectionAdapter2.INSTANCE, false);
                              if (adapter instanceof NullableAdapter) {
                                 throw new IllegalStateException("The adapter is already nullable".toString());
                              } else {
                                 PublicationsQuery.ForecastToday adapter9 = value.forecastToday;
                                 if (adapter9 == null) {
                                    writer.nullValue();
                                 } else {
                                    adapter.toJson(writer, customScalarAdapters, adapter9);
                                 }

                                 // stockMarketIndicators is the last key written. After it the
                                 // nested blocks close without further output, and toJson never
                                 // ends the enclosing object itself.
                                 writer.name("stockMarketIndicators");
                                 adapter = new ObjectAdapter<>(SecurityQuoteAdapter.INSTANCE, false);
                                 adapter = new NullableAdapter(adapter);
                                 adapter = new ListAdapter(adapter);
                                 if (adapter instanceof NullableAdapter) {
                                    throw new IllegalStateException("The adapter is already nullable".toString());
                                 } else {
                                    List adapter10 = value.stockMarketIndicators;
                                    if (adapter10 == null) {
                                       writer.nullValue();
                                    } else {
                                       adapter.toJson(writer, customScalarAdapters, adapter10);
                                    }

                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }
}
