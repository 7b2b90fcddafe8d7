/*
 * Turns an incoming URI into a navigation screen or dialog by matching it against route templates
 * collected from every registry delegate. At construction each template string is parsed and
 * validated into a Deeplink, the list is loaded into a DeeplinkTree, and the same templates are
 * mapped to their converters. resolve walks that tree segment by segment, gathering path and query
 * placeholder values. It then hands them to the converter registered under the matched template
 * and wraps the result.
 */
package app.navigation.deeplink

import android.net.Uri
import app.deeplink.DeeplinkConverter
import app.extras.ExtrasHolder
import deeplink.Deeplink
import deeplink.DeeplinkPatterns
import deeplink.DeeplinkResolver
import deeplink.DeeplinkTarget
import inv.convey.screen.FragmentDialog
import inv.convey.screen.FragmentScreen
import inv.library.navigation.deeplink.isPlaceholder
import inv.library.navigation.deeplink.sortedByPlaceholders
import java.net.URLDecoder
import ru.melrano.sberinvestor.navigation.NavigationUnit
import tree.DeeplinkTree

class DeeplinkRouter : DeeplinkResolver {

    private val deeplinks: List<Deeplink>
    private val deeplinkTree: DeeplinkTree
    /**
     * Keyed by the raw template string, which is also the key of the DeeplinkTarget produced by
     * resolve.
     */
    private val converters = mutableMapOf<String, DeeplinkConverter>()
    private val registry = ColonyRegistry()

    init {
        deeplinks = registry.delegates.flatMap { it.getRoutes().keys }.map { link ->
            val match = DeeplinkPatterns.uriRegex.find(link)
                ?: throw IllegalArgumentException("Диплинк $link не соответсвует стандарту RFC 2396")
            // Group indexes 2, 4, 7 and 9 follow the group layout of DeeplinkPatterns.uriRegex;
            // empty scheme, host or path groups become null.
            val groups = match.destructured.match.groupValues
            val scheme = groups[2].ifEmpty { null }
            val host = groups[4].ifEmpty { null }
            val path = groups[7].ifEmpty { null }
            val query = groups[9]
            if (query.isNotEmpty() && DeeplinkPatterns.queryRegex.matchEntire(query) == null) {
                throw IllegalArgumentException("У диплинка $link недопустимые символы в query")
            }
            if (scheme == null) {
                throw IllegalArgumentException("Для диплинка $link не найдена scheme")
            }
            if (host == null) {
                throw IllegalArgumentException("Для диплинка $link не найден host")
            }
            val params = buildMap {
                DeeplinkPatterns.queryParamRegex.findAll(query).forEach { param ->
                    val name = param.destructured.match.groupValues[1]
                    // A template query parameter with an empty value is rejected, so every entry
                    // in params has a non-empty value.
                    val value = param.destructured.match.groupValues[2].ifEmpty { null }
                        ?: throw IllegalArgumentException(
                            "Для диплинка $link не найдено значения для параметра $name"
                        )
                    put(name, value)
                }
            }
            Deeplink(params = params, uri = link, scheme = scheme, host = host, path = path)
        }.sortedByPlaceholders()
        val sberinvestorLinks = deeplinks.filter { it.scheme == "sberinvestor" }.map { it.uri }
        val httpsLinks = deeplinks.filter { it.scheme == "https" }.map { it.uri }
        deeplinkTree = DeeplinkTree(deeplinks)

        // putAll lets a later delegate's converter replace an earlier one registered under the
        // same template string.
        registry.delegates.forEach { converters.putAll(it.getRoutes()) }
    }

    override fun resolve(uri: Uri): NavigationUnit {
        // Blank paths become null, and a query parameter without a value makes resolution fail
        // rather than being dropped.
        val deeplink = Deeplink(uri = uri.toString(), scheme = uri.scheme ?: throw IllegalArgumentException(
            "Для диплинка $uri не найдена схема"),
            host = uri.host ?: throw IllegalArgumentException(
                "Для диплинка $uri не найден хост"),
            path = uri.path.takeIf { it.isNullOrBlank().not() },
            params = uri.queryParameterNames.associateWith { uri.getQueryParameter(it) ?: throw IllegalArgumentException(
            "Для диплинка $uri не найдено значения для параметра $it"
        ) })
        // Walks the route tree segment by segment, collecting values of path and query placeholders
        var node = deeplinkTree.root
        // Created only when the first placeholder value is found, so a plain match ends up with
        // emptyMap.
        var pathParams: MutableMap<String, String>? = null
        val deeplinkTarget = run walk@{
            for (segment in DeeplinkTree.pathSegments(deeplink)) {
                val children = node.children
                // A literal child wins over the placeholder branch, so a literal route segment
                // takes priority over a placeholder at the same position.
                node = if (children.containsKey(segment)) {
                    children.getValue(segment)
                } else {
                    // With no literal child and no placeholder the walk returns null, which ends
                    // in the exception below.
                    val placeholder = node.placeholder ?: return@walk null
                    // For a template segment "{id}" and an incoming segment "42", this stores id =
                    // "42".
                    val name = placeholder.removeSurrounding("{", "}")
                    val params = pathParams ?: LinkedHashMap<String, String>().also { pathParams = it }
                    // Values are URL-decoded, so "a%20b" is stored as "a b".
                    params[name] = URLDecoder.decode(segment, "UTF-8")
                    children.getValue(placeholder)
                }
            }
            // Reaching a node that is only an intermediate prefix of longer routes is not a match.
            val matched = node.deeplink ?: return@walk null
            for ((key, value) in matched.params) {
                if (value.isPlaceholder()) {
                    // A template query entry such as key "q" with value "{term}" reads the
                    // incoming "q" and stores it under "term". A missing query value is skipped,
                    // not treated as an error.
                    val name = value.substring(1, value.length - 1)
                    val queryValue = deeplink.params[key]
                    if (queryValue != null) {
                        val params = pathParams ?: LinkedHashMap<String, String>().also { pathParams = it }
                        params[name] = URLDecoder.decode(queryValue, "UTF-8")
                    }
                }
            }
            DeeplinkTarget(matched.uri, pathParams ?: emptyMap())
        } ?: throw IllegalArgumentException("Для диплинка $deeplink не найден экран")
        val converter = converters[deeplinkTarget.key] ?: throw IllegalArgumentException(
            "У шаблона ${deeplinkTarget.key} нет конвертера")
        val destination = converter.convert(deeplinkTarget.params)

        (destination as? ExtrasHolder)?.extras?.setDeeplinkUri(uri)
        // Only screens and dialogs are supported; any other converter result fails.
        return when (destination) {
            is FragmentScreen -> NavigationUnit.Screen(destination)
            is FragmentDialog -> NavigationUnit.Dialog(destination)
            else -> throw IllegalArgumentException("неподдерживаемый тип ${destination::class}")
        }
    }
}
