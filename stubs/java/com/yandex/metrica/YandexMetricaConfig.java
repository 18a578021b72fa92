// Stand-in for the AppMetrica analytics SDK (the served one refuses the app's placeholder key and
// no key is to be made): it records and sends nothing.
package com.yandex.metrica;

public class YandexMetricaConfig {
    private YandexMetricaConfig() {}

    /**
     * Ignores apiKey, which AppMetrica's builder keeps.
     */
    public static Builder newConfigBuilder(String apiKey) {
        return new Builder();
    }

    public static class Builder {
        private Builder() {}

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig();
        }
    }
}
