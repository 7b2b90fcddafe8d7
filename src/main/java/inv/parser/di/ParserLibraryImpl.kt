package inv.parser.di

import app.di.module.FeatureModule
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.json.JsonMapper
import com.fasterxml.jackson.dataformat.yaml.YAMLMapper
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.squareup.moshi.Moshi
import app.keys.KClassKey
import config.ConfigFeature
import config.YamlQualifier
import inv.parser.adapter.BigDecimalAdapter
import inv.parser.adapter.CurrencyAdapter
import inv.parser.adapter.DoubleConversionAdapter
import org.koin.dsl.ScopeDSL

/**
 * The parser library: the shared JSON mappers that ConfigFeature lists, one instance of each per
 * scope. The Jackson mapper reads Kotlin classes and java.time values (the config's dates and
 * recovery time) and ignores fields it does not know, and so does its YAML twin for the static
 * config; Moshi carries the library's adapters for
 * decimals, currencies and decimals sent as doubles.
 */
object ParserLibraryImpl : FeatureModule(ConfigFeature) {

    override fun definitions(builder: ScopeDSL) {
        with(builder) {
            scoped<ObjectMapper> {
                JsonMapper.builder()
                    .addModule(KotlinModule.Builder().build())
                    .addModule(JavaTimeModule())
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    .build()
            }

            scoped<ObjectMapper>(KClassKey(YamlQualifier::class)) {
                YAMLMapper.builder()
                    .addModule(KotlinModule.Builder().build())
                    .addModule(JavaTimeModule())
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    .build()
            }

            scoped<Moshi> {
                Moshi.Builder()
                    .add(BigDecimalAdapter)
                    .add(CurrencyAdapter)
                    .add(DoubleConversionAdapter)
                    .build()
            }
        }
    }
}
