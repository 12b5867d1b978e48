#version 330

uniform sampler2D InSampler;

layout(std140) uniform DoomConfig {
    float Pulse;
    float Progress;
};

in vec2 texCoord;
out vec4 fragColor;

void main() {
    vec2 uv = mix(texCoord, vec2(0.5), 0.04 * Pulse);
    vec3 color = texture(InSampler, uv).rgb;
    float edge = length(texCoord - 0.5) * 1.4;
    float vignette = 1.0 - smoothstep(1.0 - Progress, 1.6 - Progress, edge) * Progress;
    fragColor = vec4(color * vignette, 1.0);
}
