/*
 * Creates a SelectItemMapper, the one from efs.select.mapper, from an IconProvider.
 */
package app.workflow.select;

import efs.select.mapper.SelectItemMapper;

import style.field.IconProvider;

public interface ModelMapper {
    SelectItemMapper createModel(IconProvider provider);
}
