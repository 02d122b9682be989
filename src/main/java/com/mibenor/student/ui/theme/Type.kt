package com.mibenor.student.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.mibenor.student.R

val fonts = FontFamily(
    Font(R.font.lato_thin, FontWeight.Thin),
    Font(R.font.lato_thin_italic, FontWeight.Thin, FontStyle.Italic),
    Font(R.font.lato_light, FontWeight.Light),
    Font(R.font.lato_light_italic, FontWeight.Light, FontStyle.Italic),
    Font(R.font.lato_regular, FontWeight.Normal),
    Font(R.font.lato_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.lato_bold, FontWeight.Bold),
    Font(R.font.lato_bold_italic, FontWeight.Bold, FontStyle.Italic),
    Font(R.font.lato_black, FontWeight.Black),
    Font(R.font.lato_black_italic, FontWeight.Black, FontStyle.Italic),
)

private val base = Typography()

val Typography = Typography(
    displayMedium = base.displayMedium.copy(fontFamily = fonts),
    titleLarge = base.titleLarge.copy(fontFamily = fonts),
    titleMedium = base.titleMedium.copy(fontFamily = fonts),
    titleSmall = base.titleSmall.copy(fontFamily = fonts),
    bodyLarge = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 24.sp),
    labelMedium = base.labelMedium.copy(fontFamily = fonts),
    labelSmall = base.labelSmall.copy(fontFamily = fonts),
)
