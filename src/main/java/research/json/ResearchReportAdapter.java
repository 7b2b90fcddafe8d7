package research.json;

import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.json.JsonReader;

import a7.d_2;
import inv.feature.infoservice.research.impl.data.PublicationsQuery;
import apollo.json.adapter.a_2;
import apollo.json.adapter.b_2;
import apollo.json.adapter.l_2;
import apollo.json.adapter.o_2;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps PublicationsQuery.ChapterMetadata, which has thirteen fields: two plain strings, one string
 * read through b_2.e, three single nested objects read through b_2.a(...), and seven lists.
 */
public final class ResearchReportAdapter implements a_2 {
   public static final ResearchReportAdapter INSTANCE = new ResearchReportAdapter();
   /**
    * The case labels 0 to 12 in fromJson index this list, and toJson writes the same names in the
    * same order. Any edit here must be mirrored in both methods.
    */
   public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "type", "title", "summary", "analysts", "countries", "sectors", "assetClasses", "companies", "securities", "published", "forecastToday", "stockMarketIndicators"});

   @Override
   public final Object fromJson(JsonReader reader, g_2 customScalarAdapters) throws IOException {
      String id = null;
      String type = null;
      PublicationsQuery.TitleInfo title = null;
      PublicationsQuery.SummaryInfo summary = null;
      List analysts = null;
      List countries = null;
      List sectors = null;
      List assetClasses = null;
      List companies = null;
      List securities = null;
      String published = null;
      PublicationsQuery.ForecastToday forecastToday = null;
      List stockMarketIndicators = null;

      // Runs until selectName returns an index outside 0..12. Fields whose keys never appear stay
      // null, and a repeated key overwrites the earlier value.
      while(true) {
         JsonReader.Token token;
         a_2 adapter;
         switch(reader.selectName(FIELD_NAMES)) {
         case 0:
            a_2 stringAdapter = b_2.a;
            id = reader.q0();
            break;
         case 1:
            stringAdapter = b_2.a;
            type = reader.q0();
            break;
         // Single-object fields share one pattern. Peek for a NULL token; if found, consume it
         // with reader.j() and store null. Otherwise delegate to the adapter and cast the result
         // to the field type.
         case 2:
            adapter = b_2.a(ContentFormatContentAdapter.INSTANCE);
            token = JsonReader.Token.NULL;
            // The guard throws when the adapter is itself an o_2 instance. If b_2.a(...) ever
            // returned one, every title key would raise IllegalStateException.
            if (adapter instanceof o_2) {
               throw new IllegalStateException("The adapter is already nullable".toString());
            }

            Object tmpObj;
            if (reader.peek() == token) {
               reader.j();
               tmpObj = null;
            } else {
               tmpObj = adapter.fromJson(reader, customScalarAdapters);
            }

            title = (PublicationsQuery.TitleInfo)tmpObj;
            break;
         case 3:
            adapter = b_2.a(ContentBlockAdapter2.INSTANCE);
            token = JsonReader.Token.NULL;
            if (adapter instanceof o_2) {
               throw new IllegalStateException("The adapter is already nullable".toString());
            } else {
               if (reader.peek() == token) {
                  reader.j();
                  tmpObj = null;
               } else {
                  tmpObj = adapter.fromJson(reader, customScalarAdapters);
               }

               summary = (PublicationsQuery.SummaryInfo)tmpObj;
               break;
            }
         // List fields wrap the element adapter in o_2 and then in l_2. The outermost adapter is
         // therefore l_2, so the o_2 guard below does not fire. Swapping the two wraps would make
         // every analysts key throw.
         case 4:
            adapter = b_2.a(PrimaryNameAdapter.INSTANCE);
            // New wrappers are built each time the key is read; nothing is cached between calls or
            // between fields.
            adapter = new o_2(adapter);
            adapter = new l_2(adapter);
            token = JsonReader.Token.NULL;
            if (adapter instanceof o_2) {
               throw new IllegalStateException("The adapter is already nullable".toString());
            } else {
               if (reader.peek() == token) {
                  reader.j();
                  tmpObj = null;
               } else {
                  tmpObj = adapter.fromJson(reader, customScalarAdapters);
               }

               analysts = (List)tmpObj;
               break;
            }
         case 5:
            adapter = b_2.a(CountryIsoAdapter.INSTANCE);
            adapter = new o_2(adapter);
            adapter = new l_2(adapter);
            token = JsonReader.Token.NULL;
            if (adapter instanceof o_2) {
               throw new IllegalStateException("The adapter is already nullable".toString());
            } else {
               if (reader.peek() == token) {
                  reader.j();
                  tmpObj = null;
               } else {
                  tmpObj = adapter.fromJson(reader, customScalarAdapters);
               }

               countries = (List)tmpObj;
               break;
            }
         case 6:
            adapter = b_2.a(ItemIdNameAdapter.INSTANCE);
            adapter = new o_2(adapter);
            adapter = new l_2(adapter);
            token = JsonReader.Token.NULL;
            if (adapter instanceof o_2) {
               throw new IllegalStateException("The adapter is already nullable".toString());
            } else {
               if (reader.peek() == token) {
                  reader.j();
                  tmpObj = null;
               } else {
                  tmpObj = adapter.fromJson(reader, customScalarAdapters);
               }

               sectors = (List)tmpObj;
               break;
            }
         case 7:
            adapter = b_2.a(ItemIdNameJsonAdapter.INSTANCE);
            adapter = new o_2(adapter);
            adapter = new l_2(adapter);
            token = JsonReader.Token.NULL;
            if (adapter instanceof o_2) {
               throw new IllegalStateException("The adapter is already nullable".toString());
            } else {
               if (reader.peek() == token) {
                  reader.j();
                  tmpObj = null;
               } else {
                  tmpObj = adapter.fromJson(reader, customScalarAdapters);
               }

               assetClasses = (List)tmpObj;
               break;
            }
         case 8:
            adapter = b_2.a(IdNameRecordAdapter.INSTANCE);
            adapter = new o_2(adapter);
            adapter = new l_2(adapter);
            token = JsonReader.Token.NULL;
            if (adapter instanceof o_2) {
               throw new IllegalStateException("The adapter is already nullable".toString());
            } else {
               if (reader.peek() == token) {
                  reader.j();
                  tmpObj = null;
               } else {
                  tmpObj = adapter.fromJson(reader, customScalarAdapters);
               }

               companies = (List)tmpObj;
               break;
            }
         case 9:
            adapter = b_2.a(IsinBloombergCodeJsonAdapter.INSTANCE);
            adapter = new o_2(adapter);
            adapter = new l_2(adapter);
            token = JsonReader.Token.NULL;
            if (adapter instanceof o_2) {
               throw new IllegalStateException("The adapter is already nullable".toString());
            } else {
               if (reader.peek() == token) {
                  reader.j();
                  tmpObj = null;
               } else {
                  tmpObj = adapter.fromJson(reader, customScalarAdapters);
               }

               securities = (List)tmpObj;
               break;
            }
         // There is no NULL peek here. The token goes straight to b_2.e, the same o_2<String>
         // instance that ReportContentAdapter uses for its strings.
         case 10:
            published = b_2.e.fromJson(reader, customScalarAdapters);
            break;
         case 11:
            adapter = b_2.a(ValueDirectionAdapter2.INSTANCE);
            token = JsonReader.Token.NULL;
            if (adapter instanceof o_2) {
               throw new IllegalStateException("The adapter is already nullable".toString());
            } else {
               if (reader.peek() == token) {
                  reader.j();
                  tmpObj = null;
               } else {
                  tmpObj = adapter.fromJson(reader, customScalarAdapters);
               }

               forecastToday = (PublicationsQuery.ForecastToday)tmpObj;
               break;
            }
         case 12:
            adapter = b_2.a(SecurityQuoteAdapter.INSTANCE);
            adapter = new o_2(adapter);
            adapter = new l_2(adapter);
            token = JsonReader.Token.NULL;
            if (adapter instanceof o_2) {
               throw new IllegalStateException("The adapter is already nullable".toString());
            } else {
               if (reader.peek() == token) {
                  reader.j();
                  tmpObj = null;
               } else {
                  tmpObj = adapter.fromJson(reader, customScalarAdapters);
               }

               stockMarketIndicators = (List)tmpObj;
               break;
            }
         // Any other index ends the object. The constructor takes the fields in FIELD_NAMES order,
         // with unseen ones still null.
         default:
            return new PublicationsQuery.ChapterMetadata(id, type, title, summary, analysts, countries, sectors, assetClasses, companies, securities, published, forecastToday, stockMarketIndicators);
         }
      }
   }

   /**
    * All thirteen names are written every time, in FIELD_NAMES order. A null field is written
    * through writer.nullValue() rather than being omitted.
    */
   @Override
   public final void toJson(d_2 writer, g_2 customScalarAdapters, Object obj) throws IOException {
      PublicationsQuery.ChapterMetadata value = (PublicationsQuery.ChapterMetadata)obj;
      writer.name("id");
      a_2 stringAdapter = b_2.a;
      stringAdapter.toJson(writer, customScalarAdapters, value.id);
      writer.name("type");
      stringAdapter.toJson(writer, customScalarAdapters, value.type);
      writer.name("title");
      a_2 adapter = b_2.a(ContentFormatContentAdapter.INSTANCE);
      // Each guard sits before the remaining fields. If one throws, the names and values already
      // written stay in the writer and the object is left partial.
      if (adapter instanceof o_2) {
         throw new IllegalStateException("The adapter is already nullable".toString());
      } else {
         PublicationsQuery.TitleInfo tmpObj = value.title;
         if (tmpObj == null) {
            writer.nullValue();
         } else {
            adapter.toJson(writer, customScalarAdapters, tmpObj);
         }

         writer.name("summary");
         adapter = b_2.a(ContentBlockAdapter2.INSTANCE);
         if (adapter instanceof o_2) {
            throw new IllegalStateException("The adapter is already nullable".toString());
         } else {
            PublicationsQuery.SummaryInfo adapter3 = value.summary;
            if (adapter3 == null) {
               writer.nullValue();
            } else {
               adapter.toJson(writer, customScalarAdapters, adapter3);
            }

            writer.name("analysts");
            adapter = b_2.a(PrimaryNameAdapter.INSTANCE);
            // Uses the same o_2-then-l_2 order as fromJson, so the guard only ever sees the outer
            // l_2.
            adapter = new o_2(adapter);
            adapter = new l_2(adapter);
            if (adapter instanceof o_2) {
               throw new IllegalStateException("The adapter is already nullable".toString());
            } else {
               List adapter4 = value.analysts;
               if (adapter4 == null) {
                  writer.nullValue();
               } else {
                  adapter.toJson(writer, customScalarAdapters, adapter4);
               }

               writer.name("countries");
               adapter = b_2.a(CountryIsoAdapter.INSTANCE);
               adapter = new o_2(adapter);
               adapter = new l_2(adapter);
               if (adapter instanceof o_2) {
                  throw new IllegalStateException("The adapter is already nullable".toString());
               } else {
                  List adapter5 = value.countries;
                  if (adapter5 == null) {
                     writer.nullValue();
                  } else {
                     adapter.toJson(writer, customScalarAdapters, adapter5);
                  }

                  writer.name("sectors");
                  adapter = b_2.a(ItemIdNameAdapter.INSTANCE);
                  adapter = new o_2(adapter);
                  adapter = new l_2(adapter);
                  if (adapter instanceof o_2) {
                     throw new IllegalStateException("The adapter is already nullable".toString());
                  } else {
                     List sectors = value.sectors;
                     if (sectors == null) {
                        writer.nullValue();
                     } else {
                        adapter.toJson(writer, customScalarAdapters, sectors);
                     }

                     writer.name("assetClasses");
                     adapter = b_2.a(ItemIdNameJsonAdapter.INSTANCE);
                     adapter = new o_2(adapter);
                     adapter = new l_2(adapter);
                     if (adapter instanceof o_2) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                     } else {
                        List adapter6 = value.assetClasses;
                        if (adapter6 == null) {
                           writer.nullValue();
                        } else {
                           adapter.toJson(writer, customScalarAdapters, adapter6);
                        }

                        writer.name("companies");
                        adapter = b_2.a(IdNameRecordAdapter.INSTANCE);
                        adapter = new o_2(adapter);
                        adapter = new l_2(adapter);
                        if (adapter instanceof o_2) {
                           throw new IllegalStateException("The adapter is already nullable".toString());
                        } else {
                           List adapter7 = value.companies;
                           if (adapter7 == null) {
                              writer.nullValue();
                           } else {
                              adapter.toJson(writer, customScalarAdapters, adapter7);
                           }

                           writer.name("securities");
                           adapter = b_2.a(IsinBloombergCodeJsonAdapter.INSTANCE);
                           adapter = new o_2(adapter);
                           adapter = new l_2(adapter);
                           if (adapter instanceof o_2) {
                              throw new IllegalStateException("The adapter is already nullable".toString());
                           } else {
                              List adapter8 = value.securities;
                              if (adapter8 == null) {
                                 writer.nullValue();
                              } else {
                                 adapter.toJson(writer, customScalarAdapters, adapter8);
                              }

                              // published has no null branch. value.published is handed to b_2.e
                              // whether it is null or not.
                              writer.name("published");
                              b_2.e.toJson(writer, customScalarAdapters, value.published);
                              writer.name("forecastToday");
                              adapter = b_2.a(ValueDirectionAdapter2.INSTANCE);
                              if (adapter instanceof o_2) {
                                 throw new IllegalStateException("The adapter is already nullable".toString());
                              } else {
                                 PublicationsQuery.ForecastToday adapter9 = value.forecastToday;
                                 if (adapter9 == null) {
                                    writer.nullValue();
                                 } else {
                                    adapter.toJson(writer, customScalarAdapters, adapter9);
                                 }

                                 writer.name("stockMarketIndicators");
                                 adapter = b_2.a(SecurityQuoteAdapter.INSTANCE);
                                 adapter = new o_2(adapter);
                                 adapter = new l_2(adapter);
                                 if (adapter instanceof o_2) {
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
