package mapping

import app.workflow.select.ModelMapper
import efs.select.mapper.SelectItemMapper
import style.field.IconProvider

/**
 * The multiselect field's model mapper (the field set factory's modelMapper): its items are built
 * by the select fields' own item mapper, with the icons of the given provider.
 */
class ModelMapperImpl : ModelMapper {

    override fun createModel(provider: IconProvider): SelectItemMapper = SelectItemMapper(provider)
}
