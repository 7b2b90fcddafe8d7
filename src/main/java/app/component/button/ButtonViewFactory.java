package app.component.button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.render.ComponentViewCreator;

import inv.feature.sbercmsservice.api.domain.models.component.Component;

import ru.melrano.investor.R;

/**
 * Фабрика для создания view для компонента Button.
 */
public class ButtonViewFactory implements ComponentViewCreator {

    /**
     * Создание view {@link View} для
     * {@link Component.Button}
     * на основе data class
     * {@link Component.Button}.
     *
     * @param inflater  - Объект LayoutInflater для формирования view
     * @param parent    - Родительское ViewGroup, откуда будет отрисовано view
     * @return - созданное view {@link View}
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent, Component component) {
        // attachToRoot is false, so the caller adds the view itself; parent only supplies layout
        // params.
        View view = inflater.inflate(R.layout.sbercmsservice_button, parent, false);
        // A fresh id per view keeps several buttons inflated from the same layout distinct.
        view.setId(View.generateViewId());
        // The tag keeps the component id on the view.
        view.setTag(component.getId());

        return view;
    }

}
