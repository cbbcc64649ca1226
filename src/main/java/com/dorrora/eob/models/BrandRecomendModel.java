package com.dorrora.eob.models;

public class BrandRecomendModel {
}
