package app.sob.android.network.response.settingsResponse

data class AwsDirectory(
    val CountriesFlagUrl: CountriesFlagUrl,
    val CustomCms: CustomCms,
    val Icons: Icons,
    val AppIcon: AppIcon,
    val consent_screen: ConsentScreen? = null,
)
