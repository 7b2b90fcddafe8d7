package app.workflow.select;

import efs.select.mapper.SelectModel;

import style.field.IconProvider;

public interface ModelMapper {
    /**
     * Builds a SelectModel, taking icons from the given provider.
     */
    SelectModel createModel(IconProvider provider);
}
