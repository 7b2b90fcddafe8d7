package inv.feature.melmero.impl.presentation.viewmodel

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import app.cells.FlatItemList
import app.cells.SingleCellGroup
import app.composite.di.AccountDetailsViewModelType
import app.section.ComponentRenderer
import com.squareup.moshi.Moshi
import composite.CompositeSection
import inv.feature.melmero.impl.presentation.cells.OrderStatusDetailCell
import inv.library.composite.di.CompositeLibraryImpl
import inv.library.composite.ui.CompositeHost
import org.koin.core.qualifier.TypeQualifier
import org.robolectric.RuntimeEnvironment
import plugin.CompositeRegistry
import ru.melrano.investor.R
import inv.library.composite.model.CompositeResponse
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * An order's status (job F2): the status screen's details section, as the server sends it, renders
 * through the order plugin.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class OrderStatusViewModelTest {

    /**
     * The status.details section: the server's details render through the order plugin as one row
     * each, its title over its value (a price with its currency's sign, a volume with its unit), a
     * detail of a kind the app does not know as an empty row, and only the last row has no divider.
     */
    @Test
    fun theStatusDetailsShowEachDetailsTitleAndValue() {
        LauncherStartTest.startOnline()
        val composite = CommonUtils2.getOrCreateScope(GlobalContext.get(), CompositeLibraryImpl).scope
        val section = composite.get<Moshi>(TypeQualifier(AccountDetailsViewModelType::class)).adapter(CompositeResponse::class.java)
            .fromJson("""{"screenData":{"type":"order.status","data":{"generalStatus":"done","statusTitle":"Заявка исполнена",
                "orderDirection":"buy","instrumentName":"Сбербанк","instrumentIcon":"sber.png","instrumentCount":20,
                "instrumentUnit":"шт"}},"sections":[{"id":5,"type":"status.details","container":{"type":"plain"},"content":{"details":[
                {"type":"plain","title":"Счёт","value":"40000A"},{"type":"price","title":"Цена","amount":250.50,"currency":"USD"},
                {"type":"volume","title":"Количество","amount":20,"unit":"шт"},{"type":"bonus","title":"Бонус"}]}}]}""")!!.sections.single()
        val host = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CompositeHost::class.java)) { _, _, _ -> null } as CompositeHost
        val group = SingleCellGroup()
        @Suppress("UNCHECKED_CAST")
        (composite.get<CompositeRegistry>().factoryFor(section.javaClass).create(host, group, section) as ComponentRenderer<CompositeSection>)
            .render(host, group, section)
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_Light)
        val rows = (group.first as FlatItemList).snapshot().map { cell ->
            cell as OrderStatusDetailCell
            val field = cell.createBinding(LayoutInflater.from(context).inflate(cell.getLayoutRes(), null)).also { cell.bind2(it, 0) }
                .secondField
            "${field.getHintText()}: ${field.getTitleText()}" to cell.dividerVisible
        }
        assertEquals(listOf("Счёт: 40000A" to true, "Цена: 250.5 $" to true, "Количество: 20 шт" to true, ": " to false), rows)
    }
}
