package app.analytics;

import android.os.Bundle;

/**
 * Интерфейс для передачи событий аналитики и пользовательских свойств.
 */
public interface AnalyticsBridge {
    /**
     * Слушатель событий аналитики.
     */
    public interface Listener {
        /**
         * Получает событие аналитики.
         */
        void onEvent(int s, Bundle params);
    }

    /**
     * Отметка об успешной регистрации слушателя.
     */
    public interface Registration {}

    /**
     * Регистрирует слушателя для источника.
     *
     * @param origin Источник для регистрации.
     * @param listener Слушатель.
     * @return Отметка о регистрации или {@code null}, если источник не прошёл проверку,
     * для него уже есть слушатель или он не поддерживается.
     */
    Registration registerListener(String origin, Listener listener);

    /**
     * Записывает событие аналитики, если источник, имя и параметры проходят проверку.
     *
     * @param origin Источник события.
     * @param name Имя события.
     * @param params Параметры события.
     */
    void logEvent(String origin, String name, Bundle params);

    /**
     * Устанавливает пользовательское свойство, если источник и имя проходят проверку.
     *
     * @param origin Источник свойства.
     * @param name Имя свойства.
     * @param value Значение свойства.
     */
    void setUserProperty(String origin, String name, Object value);
}
